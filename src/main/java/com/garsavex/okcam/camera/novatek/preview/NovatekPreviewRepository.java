/*
 * A repository subclass that adds nothing to BaseRepository.
 */
package com.garsavex.okcam.camera.novatek.preview;

import com.garsavex.okcam.base.BaseRepository;

class NovatekPreviewRepository extends BaseRepository {

}
