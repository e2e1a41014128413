package com.mbridge.msdk.out;

/**
 * Stand-in for the ad network's frame of native ads; this stand-in loads no frames.
 */
public class Frame {
}
