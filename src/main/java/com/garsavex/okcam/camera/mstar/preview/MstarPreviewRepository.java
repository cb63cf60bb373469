/*
 * Empty BaseRepository subclass that MstarPreviewVM uses only to hold its Rx disposables.
 */
package com.garsavex.okcam.camera.mstar.preview;

import com.garsavex.okcam.base.BaseRepository;

class MstarPreviewRepository extends BaseRepository {

}
