package com.tencent.mobileqq.qfix.redirect;

/**
 * A hot-fix patch for one class: the patched methods of that class hand their method id and
 * their arguments (the instance first, for instance methods) to it and return what it returns.
 */
public interface IPatchRedirector {

    Object redirect(short methodId, Object... args);
}
