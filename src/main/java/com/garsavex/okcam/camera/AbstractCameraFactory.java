/*
 * Empty abstract base that CameraFactory extends; it declares no members.
 */
package com.garsavex.okcam.camera;

public abstract class AbstractCameraFactory {
}
