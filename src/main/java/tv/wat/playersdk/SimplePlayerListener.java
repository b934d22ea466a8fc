package tv.wat.playersdk;

import android.util.Log;

/**
 * A basic implementation of {@link Player.PlayerListener}. Contains nothing but
 * empty PlayerListener method implementations. Thus, whenever you need to
 * implement a {@link Player.PlayerListener}, you can inherit from this object,
 * so that you don't have to override and implement all methods.
 */
public class SimplePlayerListener implements Player.PlayerListener {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = SimplePlayerListener.class.getSimpleName();
	@SuppressWarnings("unused")
	private static final int LOG_LEVEL = Log.INFO;
	@SuppressWarnings("unused")
	private static final int LOG_LEVEL_LOCAL = Log.DEBUG;

	/**
	 * Every callback is empty so that a subclass overrides only the events it handles; a method
	 * added to Player.PlayerListener needs an empty body here too, or this class stops compiling.
	 */
	@Override
	public void onPlayerFullscreenChange(Player player) {
	}

	@Override
	public void onPlayerReadyStateChange(Player player) {
	}

	@Override
	public void onPlayerPaused(Player player) {
	}

	@Override
	public void onPlayerResume(Player player) {
	}

	@Override
	public void onPlayerStart(Player player) {
	}

	@Override
	public void onPlayerSeek(Player player) {
	}

	@Override
	public void onPlayerEnded(Player player) {
	}

	@Override
	public void onPlayerError(Player player) {
	}

	@Override
	public void onPlayerTimeChanged(Player player, double time) {
	}

	@Override
	public void onPlayerVolumeChanged(Player player, double volume) {
	}

	@Override
	public void onPlayerDurationChanged(Player player, double duration) {
	}

	@Override
	public void onLink(Player player, String url, String name) {
	}

	@Override
	public void onMedia(Player player, String id, String url) {
	}

	@Override
	public boolean shouldPerformAction(Player player, int action,
			Object[] parameters) {
		// This is the only callback that returns a value. It defaults to true, so a subclass that
		// does not override it approves every action.
		return true;
	}

	@Override
	public void onActionPerformed(Player player, int action, Object[] parameters) {
	}

	@Override
	public void onActionAvailabilityChanged(Player player, int action, boolean isAvailable) {
	}

	@Override
	public void onPlayerStateChanged(Player player, Player.PlayerState state) {
	}

}
