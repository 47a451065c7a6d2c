package com.tencent.mobileqq.qfix.redirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.mobileqq.qfix.redirect.field.PatchFieldRedirect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatchRedirectTest {

    @Test
    public void patchedFieldsBelongToTheirOwnInstance() {
        Object first = new Object();
        Object second = new Object();
        PatchFieldRedirect.setField(first, "one", "a.B", "c");
        PatchFieldRedirect.setField(first, "two", "a.B", "c");

        assertEquals("two", PatchFieldRedirect.getField(first, "a.B#c"));
        assertNull(PatchFieldRedirect.getField(second, "a.B", "c"));
        assertNull(PatchFieldRedirect.getField(first, "a.B", "d"));
    }

    @Test
    public void staticFieldsAreKeyedByClassAndName() {
        PatchFieldRedirect.setStaticField(7, "a.B", "s");

        assertEquals(7, PatchFieldRedirect.getStaticField("a.B#s"));
        assertNull(PatchFieldRedirect.getStaticField("a.C", "s"));
    }

    @Test
    public void aRegisteredPatchAnswersForItsClassOnly() {
        IPatchRedirector patch = (methodId, args) -> methodId;
        PatchRedirectCenter.setRedirector(41, patch);
        try {
            assertSame(patch, PatchRedirectCenter.getRedirector(41, (short) 3));
            assertEquals((short) 3, PatchRedirectCenter.getRedirector(41, (short) 3).redirect((short) 3, this));
            assertNull(PatchRedirectCenter.getRedirector(42, (short) 3));
        } finally {
            PatchRedirectCenter.setRedirector(41, null);
        }
        assertNull(PatchRedirectCenter.getRedirector(41, (short) 3));
    }
}
