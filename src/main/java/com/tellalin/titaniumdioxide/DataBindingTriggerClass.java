/*
 * Declares an empty public class with no fields or methods.
 */
package com.tellalin.titaniumdioxide;

public class DataBindingTriggerClass {
}
