// Stand-in for the stream player SDK's side-band metadata player (holds nothing).
package com.tritondigital.player;

public class SbmPlayer {
    public void release() {
    }
}
