package com.dranenix.sdkwiki.fragment;

/**
 * Cleanliness level 3 of the lab page.
 */
class Cleanness3ClickListener extends CleannessClickListener {

    Cleanness3ClickListener(LaboratoryFragment1 fragment) {
        // Level 3 shows CONTENTS[2] and drives selected3 and cleannessView3.
        super(fragment, 3);
    }
}
