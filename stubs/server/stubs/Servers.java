// Small working replacement of the app's servers: starts the GNS, Mediator and photo-album replacements once and points the app at them.
package stubs;

public final class Servers {
	private static boolean started;

	/** Starts the three servers on 127.0.0.1 (first call only) and sets gns.url, mediator.url, picasa.api.url, google.login.url and the album account. */
	public static synchronized void start() {
		if (started)
			return;
		try {
			String album = AlbumServer.start();
			System.setProperty("gns.url", GnsServer.start());
			System.setProperty("mediator.url", MediatorServer.start());
			System.setProperty("picasa.api.url", album + "/data/feed/api/user");
			System.setProperty("google.login.url", album + "/accounts/ClientLogin");
			System.setProperty("picasa.account", "gns.account@mail.example");
			System.setProperty("picasa.password", "album-pw");
		} catch (Exception e) {
			throw new IllegalStateException("Cannot start the replacement servers", e);
		}
		started = true;
	}
}
