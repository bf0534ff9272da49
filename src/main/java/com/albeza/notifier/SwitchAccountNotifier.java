/*
 * Declares nothing new: a distinct type with LoginNotifier's three callbacks, used for account
 * switches.
 */
package com.albeza.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
