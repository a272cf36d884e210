/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.talrivel.newdemo.exam.entity;

public class ExamSubOptionMessage {
}
