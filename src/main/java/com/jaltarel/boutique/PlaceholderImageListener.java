package com.jaltarel.boutique;

import android.view.View;

class PlaceholderImageListener extends com.a.a.b.f.c {

        final GalleryFragment home;

        PlaceholderImageListener(GalleryFragment fragment) {
            home = fragment;
        }
        @Override
        public void a(String imageUri, View view) {
        }
}
