/*
 * Supplies four per-screen member provider objects to the Dagger graph: camera, PDF making,
 * captured image preview and image filter. Each provides method calls its type's no-argument
 * constructor and returns the result, so every call yields a new instance. The module keeps no
 * fields and takes no inputs, so its methods can run in any order.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CameraMemberProviders;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CapturedImagePreviewMemberProvider;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.ImageFilterMemberProvider;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.MakePDFActivityMemberProvider;

import dagger.Provides;

@dagger.Module
public class MemberProviderModule {

    @Provides
    CameraMemberProviders getCameraActivityFlagProviders() {
        return new CameraMemberProviders();
    }

    @Provides
    MakePDFActivityMemberProvider getMakePDFActivityMemberProvider() {
        return new MakePDFActivityMemberProvider();
    }

    @Provides
    CapturedImagePreviewMemberProvider getCapturedImagePreviewMemberProvider() {
        return new CapturedImagePreviewMemberProvider();
    }

    @Provides
    ImageFilterMemberProvider getImageFilterMemberProvider() {
        return new ImageFilterMemberProvider();
    }
}
