package com.jaltarel.boutique;

public interface FragmentShowedListener2 {
}
