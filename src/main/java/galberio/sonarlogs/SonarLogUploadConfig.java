package galberio.sonarlogs;

/**
 * Where and with which tokens sonar logs are uploaded.
 */
public class SonarLogUploadConfig {
  public final String serverAddress;
  public final String loginToken;
  public final String appToken;

  public SonarLogUploadConfig(String serverAddress, String loginToken, String appToken) {
    this.serverAddress = serverAddress;
    this.loginToken = loginToken;
    this.appToken = appToken;
  }
}
