package com.jaldedex.careconnect.familyPortal;

import com.jaldedex.careconnect.familyPortal.model.PayMethodList;
import com.jaldedex.careconnect.util.ButtonUtil;

import com.jaldedex.careconnect.testsupport.StubServerRule;

import java.lang.reflect.Field;

/**
 * Statics one test leaves behind for the next in the same sandbox: ButterKnife's debounce flag
 * (re-armed by a main-looper post that the looper reset drops), ButtonUtil's last click and the
 * last parsed pay-method list.
 */
public final class ClickState {
    private ClickState() {
    }

    public static void reset() {
        StubServerRule.openClickGuards();
        try {
            set(ButtonUtil.class, "lastViewId", -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PayMethodList.payMethodList = null;
    }

    private static void set(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
