package com.jaldedex.careconnect;

/**
 * Empty class used to trigger Data Binding code generation.
 */
public class DataBindingTriggerClass {
}
