// Stand-in for the SimpleCropView library: told whether an image was loaded into CropImageView.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
