/*
 * An empty class with no fields or methods, so it issues no requests.
 */
package com.talrivel.newdemo.model;

public class ClassModel {

}
