package com.dranenix.sdkwiki.fragment;

/**
 * Cleanliness level 1 of the lab page.
 */
class Cleanness1ClickListener extends CleannessClickListener {

    Cleanness1ClickListener(LaboratoryFragment1 fragment) {
        // Level 1 shows CONTENTS[0] and drives selected1 and cleannessView1.
        super(fragment, 1);
    }
}
