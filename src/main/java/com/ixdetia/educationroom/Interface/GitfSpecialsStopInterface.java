/*
 * Single callback contract; implementers decide what happens when animend is called, which takes
 * no argument and returns nothing.
 */
package com.ixdetia.educationroom.Interface;

public interface GitfSpecialsStopInterface {

    public  void animend();

}
