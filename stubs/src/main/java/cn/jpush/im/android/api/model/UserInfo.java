// Stand-in for the JMessage IM SDK: an IM user profile, kept by the in-memory chat (JMessageClient).
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    public enum Field { nickname }

    private final String userName;
    private String nickname;
    private File avatar;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() { return userName; }

    public String getNickname() { return nickname; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    /** The nickname, or the user name when no nickname is set. */
    public String getDisplayName() { return nickname == null || nickname.isEmpty() ? userName : nickname; }

    public File getAvatarFile() { return avatar; }

    public void setAvatarFile(File avatar) { this.avatar = avatar; }
}
