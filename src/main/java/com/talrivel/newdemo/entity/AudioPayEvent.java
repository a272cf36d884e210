/*
 * Has no members, so an instance carries nothing beyond its type.
 */
package com.talrivel.newdemo.entity;

public class AudioPayEvent {
}
