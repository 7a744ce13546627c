package com.dranenix.sdkwiki.fragment;

/**
 * Cleanliness level 4 of the lab page.
 */
class Cleanness4ClickListener extends CleannessClickListener {

    Cleanness4ClickListener(LaboratoryFragment1 fragment) {
        // Level 4 shows CONTENTS[3] and drives selected4 and cleannessView4.
        super(fragment, 4);
    }
}
