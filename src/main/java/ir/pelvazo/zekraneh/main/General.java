package ir.pelvazo.zekraneh.main;

public class General {

	/**
	 * Static, so setSessionId on any instance changes the value every instance returns.
	 */
	public static String sessionId;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		General.sessionId = sessionId;
	}

	
}
