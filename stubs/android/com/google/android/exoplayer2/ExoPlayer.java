// Stand-in for the media player library's player interface (2.7/2.8 shape); only its type is used.
package com.google.android.exoplayer2;

public interface ExoPlayer {
}
