/*
 * Reports which time row was tapped, with its position and text.
 */
package com.jaldedex.careconnect.both.listeners;

public interface DocumentTimeClickListener {
    void onTimeClick(int position, String time);
}
