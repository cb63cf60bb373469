/*
 * Steps of the add-device guide, declared in the order FIRST_STEP, TWO_STEP, THREE_STEP.
 */
package com.garsavex.okcam.common;

public enum DeviceAddGuideStep {

    FIRST_STEP,
    TWO_STEP,
    THREE_STEP


}
