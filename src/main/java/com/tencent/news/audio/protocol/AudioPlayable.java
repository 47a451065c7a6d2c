/*
 * Describes audio the player can handle. AudioPlayable adds an identify id, title, cover URL and
 * annotated audio type to the fragment list, duration and start index that AudioSource supplies.
 * AudioPlayableUtils provides a placeholder playable and the checks that decide playability from
 * the first fragment's source, accepting a TTS-scheme URL as well as ordinary URLs. AudioSettings
 * holds a process-wide audio type and enabled flag as plain static fields with getters and
 * setters.
 */
package com.tencent.news.audio.protocol;

import android.webkit.URLUtil;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.report.AudioType;
import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.audioplay.AudioSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放器可用的音频信息。
 */
public interface AudioPlayable extends AudioSource<String> {

    String getIdentifyId();

    String getTitle();

    String getCoverUrl();

    @AudioType
    int getAudioType();



    class AudioPlayableUtils {

        /**
         * Returns a new placeholder on each call. Its strings are empty, its numbers are zero and
         * its fragment list is a fresh empty list, so isPlayable rejects it at the empty audio id.
         */
        public static AudioPlayable emptyPlayable() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36309, (short) 7);
            if (redirector != null) {
                return (AudioPlayable) redirector.redirect((short) 7);
            }
            return new AudioPlayable() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(36308, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public String getIdentifyId() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36308, (short) 2);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 2, this);
                    }
                    return "";
                }

                @Override
                public String getAudioId() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36308, (short) 3);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 3, this);
                    }
                    return "";
                }

                @Override
                public List<AudioFragment<String>> getAudioFragments() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36308, (short) 8);
                    if (redirector != null) {
                        return (List) redirector.redirect((short) 8, this);
                    }
                    return new ArrayList<>();
                }

                @Override
                public long getDuration() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36308, (short) 7);
                    if (redirector != null) {
                        return (Long) redirector.redirect((short) 7, this);
                    }
                    return 0;
                }

                @Override
                public int getStartIndex() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36308, (short) 9);
                    if (redirector != null) {
                        return (Integer) redirector.redirect((short) 9, this);
                    }
                    return 0;
                }

                @Override
                public String getTitle() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36308, (short) 10);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 10, this);
                    }
                    return "";
                }

                @Override
                public String getCoverUrl() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36308, (short) 12);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 12, this);
                    }
                    return "";
                }

                @Override
                public int getAudioType() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36308, (short) 6);
                    if (redirector != null) {
                        return (Integer) redirector.redirect((short) 6, this);
                    }
                    return 0;
                }
            };
        }

        /**
         * Returns the first fragment's source, or null when the fragment list is null or empty;
         * later fragments are ignored.
         */
        public static <U> U getFirstSource(AudioSource<U> audioSource) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36309, (short) 5);
            if (redirector != null) {
                return (U) redirector.redirect((short) 5, audioSource);
            }
            List<AudioFragment<U>> list = audioSource.getAudioFragments();
            return (list == null || list.isEmpty()) ? null : list.get(0).getSource();
        }

        public static boolean isPlayable(AudioSource<String> source) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36309, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, source);
            }
            // The checks run in order and stop at the first failure: a non-null source, a
            // non-empty audio id, at least one fragment, a non-empty first source, and finally a
            // URL that isPlayableUrl accepts.
            return source != null
                    && !isEmpty(source.getAudioId())
                    && !source.getAudioFragments().isEmpty()
                    && !isEmpty(getFirstSource(source))
                    && isPlayableUrl(getFirstSource(source));
        }

        public static boolean isPlayableUrl(String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36309, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, url);
            }
            if (isEmpty(url)) {
                return false;
            }
            if (isTtsUrl(url)) {
                return true;
            }
            return URLUtil.isValidUrl(url);
        }

        public static boolean isTtsUrl(String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36309, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, url);
            }
            if (isEmpty(url)) {
                return false;
            }
            return url.startsWith("tnplayer://tts?text=");
        }

        public static boolean isEmpty(CharSequence cs) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36309, (short) 6);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 6, cs);
            }
            // Only null or zero length counts as empty, so " " is non-empty.
            return cs == null || cs.length() <= 0;
        }

        public static String describe(AudioPlayable audioPlayable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36309, (short) 8);
            if (redirector != null) {
                return (String) redirector.redirect((short) 8, audioPlayable);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(" | Id: ").append(audioPlayable.getAudioId())
                    .append(" | Title: ").append(audioPlayable.getTitle());
            String url = getFirstSource(audioPlayable);
            if (url != null) {
                sb.append(" | Url: ").append(url);
            }
            return sb.toString();
        }
    }


    /**
     * Static state shared by the whole process, with no locking. The static block sets audioType
     * to -1 and enabled to true unless a redirector takes over.
     */
    class AudioSettings {

        public static int audioType;
        public static boolean enabled;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36306, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6);
            } else {
                audioType = -1;
                enabled = true;
            }
        }

        public static void setAudioType(int audioType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36306, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{Integer.valueOf(audioType)});
                return;
            }
            AudioSettings.audioType = audioType;
        }

        /**
         * Returns the value last passed to setAudioType, or -1 if it was never set.
         */
        public static int getAudioType2() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36306, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3);
            }
            return AudioSettings.audioType;
        }

        public static void setEnabled(boolean enabled) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36306, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{Boolean.valueOf(enabled)});
                return;
            }
            AudioSettings.enabled = enabled;
        }

        /**
         * Stays true until setEnabled(false) is called.
         */
        public static boolean isEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36306, (short) 5);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5);
            }
            return enabled;
        }
    }


}
