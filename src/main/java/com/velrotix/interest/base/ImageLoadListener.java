package com.velrotix.interest.base;

import android.graphics.drawable.Animatable;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;

/**
 * The overridden callbacks cast the untyped info to ImageInfo and forward it to the named handlers.
 * Failures are ignored.
 */
final class ImageLoadListener extends BaseControllerListener {
        public void onIntermediateImage(String id, ImageInfo info) {
            FLog.d("Intermediate image received", "");
        }

        public void onFinalImage(String id, ImageInfo imageInfo, Animatable anim) {
            // Null info on the final image is skipped, so nothing is logged for it.
            if (imageInfo != null) {
                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                FLog.d("Final image received! Size %d x %d",
                        "Quality level %d, good enough: %s, full quality: %s",
                        imageInfo.getWidth(),
                        imageInfo.getHeight(),
                        qualityInfo.getQuality(),
                        qualityInfo.isOfGoodEnoughQuality(),
                        qualityInfo.isOfFullQuality());
            }
        }

        @Override
        public void onIntermediateImageSet(String id, Object info) {
            // The cast assumes info is always an ImageInfo. A null passes through to the handler.
            onIntermediateImage(id, (ImageInfo) info);
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
            onFinalImage(id, (ImageInfo) imageInfo, anim);
        }

        // 加载失败时不做处理
        @Override
        public void onFailure(String id, Throwable throwable) {
        }
    }
