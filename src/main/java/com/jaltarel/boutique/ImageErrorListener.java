package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

class ImageErrorListener extends com.a.a.b.f.c {

    final GalleryFragment home;

    ImageErrorListener(GalleryFragment fragment) {
        home = fragment;
    }
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

                  }
                    @Override
                    public void a(String imageUri, View view, final com.a.a.b.a.b failReason) {
                        String message = null;
                        switch (failReason.a()) {
                            case IO_ERROR:
                                message = home.getResources().getString(R.string.io_error);
                                break;
                            case DECODING_ERROR:
                                message = home.getResources().getString(R.string.decoding_error);
                                break;
                            case NETWORK_DENIED:
                                message = home.getResources().getString(R.string.network_denied_error);
                                break;
                            case OUT_OF_MEMORY:
                                message = home.getResources().getString(R.string.oom_error);
                                break;
                            case UNKNOWN:
                                message = home.getResources().getString(R.string.unknown_error);
                                break;
                        }


                    }
    }
