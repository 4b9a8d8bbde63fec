// Stand-in for ShareSDK OnekeyShare: look of the share dialog (ignored).
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme { CLASSIC, SKYBLUE }
