package com.velrotix.interest.base;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.c.g;
import com.facebook.imagepipeline.h.e;

/**
 * The overridden a(...) callbacks cast the untyped info to e and forward it to the named handlers.
 * Failures are ignored.
 */
final class ImageLoadListener extends g {
        public void onIntermediateImage(String id, e info) {
            com.facebook.common.e.a_2.a("Intermediate image received", "");
        }

        public void onFinalImage(String id, e imageInfo, Animatable anim) {
            // Null info on the final image is skipped, so nothing is logged for it.
            if (imageInfo != null) {
                com.facebook.imagepipeline.h.g qualityInfo = imageInfo.c();
                com.facebook.common.e.a_2.b("Final image received! Size %d x %d",
                        "Quality level %d, good enough: %s, full quality: %s",
                        imageInfo.f(),
                        imageInfo.g(),
                        qualityInfo.a(),
                        qualityInfo.b(),
                        qualityInfo.c());
            }
        }

        @Override
        public void a(String id, Object info) {
            // The cast assumes info is always an e. A null passes through to the handler.
            onIntermediateImage(id, (e) info);
        }

        @Override
        public void a(String id, Object imageInfo, Animatable anim) {
            onFinalImage(id, (e) imageInfo, anim);
        }

        // 加载失败时不做处理
        @Override
        public void a(String id, Throwable throwable) {
        }
    }
