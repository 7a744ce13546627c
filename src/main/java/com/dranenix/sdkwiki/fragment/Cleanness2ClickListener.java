package com.dranenix.sdkwiki.fragment;

/**
 * Cleanliness level 2 of the lab page.
 */
class Cleanness2ClickListener extends CleannessClickListener {

    Cleanness2ClickListener(LaboratoryFragment1 fragment) {
        // Level 2 shows CONTENTS[1] and drives selected2 and cleannessView2.
        super(fragment, 2);
    }
}
