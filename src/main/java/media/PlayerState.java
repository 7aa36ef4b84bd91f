/*
 * These are the eight states of MediaPlayerImpl. The tests expect PLAYER_PREPARED once the
 * prepared listener has fired.
 */
package media;

/** Where MediaPlayerImpl is in its life. */
public enum PlayerState {
    PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED, PLAYER_STARTED, PLAYER_PAUSED, PLAYER_COMPLETED, PLAYER_ERROR, PLAYER_RELEASED
}
