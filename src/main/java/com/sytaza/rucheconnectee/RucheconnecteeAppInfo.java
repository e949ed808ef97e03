package com.sytaza.rucheconnectee;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class RucheconnecteeAppInfo implements ITiAppInfo
{
  private static final String LCAT = "AppInfo";

  /**
   * The application argument is neither stored nor read.
   */
  public RucheconnecteeAppInfo(TiApplication app)
  {
  }

  public String getDeployType() {
    return "production";
  }
  public String getId() {
    return "com.sytaza.rucheconnectee";
  }
  public String getName() {
    return "Rucheconnectee";
  }
  public String getVersion() {
    return "2.1.1.1";
  }
  public String getPublisher() {
    return "examplepublisher";
  }
  public String getUrl() {
    return "http://www.publisher.example";
  }
  public String getCopyright() {
    return "2019 by examplepublisher";
  }
  public String getDescription() {
    return "Rucheconnectee application";
  }
  public String getIcon() {
	  return "appicon.png";
  }
  public boolean isAnalyticsEnabled() {
    return true;
  }
  public String getGUID() {
    return "00000000-0000-0000-0000-000000000000";
  }
  public boolean isFullscreen() {
    return false;
  }
  public String getBuildType() {
    return "";
  }
}
