package com.garsavex.okcam;

/**
 * Simple helper class to trigger data binding code generation.
 */
@SuppressWarnings("ALL")
public class DataBindingTriggerClass {
}
