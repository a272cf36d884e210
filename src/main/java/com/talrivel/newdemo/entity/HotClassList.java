/*
 * Empty class: it declares no fields or methods and carries no data.
 */
package com.talrivel.newdemo.entity;

public class HotClassList {
}
