package com.garlabex.amour.view.cardstackview;

/** Side the cards under the top one peek out from; None stacks them in place, only scaled. */
public enum StackFrom {
    None
}
