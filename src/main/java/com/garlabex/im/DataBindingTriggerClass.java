/*
 * Declares an empty class with no members or behavior.
 */
package com.garlabex.im;

public class DataBindingTriggerClass {
}
