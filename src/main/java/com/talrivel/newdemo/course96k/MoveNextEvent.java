/*
 * Event with no fields; only its type carries meaning to whoever receives it.
 */
package com.talrivel.newdemo.course96k;

public class MoveNextEvent {
}
