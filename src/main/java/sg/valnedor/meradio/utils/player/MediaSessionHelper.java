/*
 * Builds MediaMetadataCompat objects for the media session from three sources: a StreamData,
 * existing metadata plus a new bitmap, or podcast episode strings. Where artwork is set, the same
 * bitmap goes into both album art and display icon. The first two builders write a duration only
 * when it is positive. updateMetaData rebuilds from the description and duration alone, so any
 * other key in the source metadata is not carried over.
 */
package sg.valnedor.meradio.utils.player;

import android.graphics.Bitmap;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import sg.valnedor.meradio.models.player.StreamData;

/**
 * Helps manage {@link android.support.v4.media.session.MediaSessionCompat} and media metadata.
 */
public class MediaSessionHelper {

    /**
     * Prepare Custom {@link MediaMetadataCompat} from stream data
     */
    public static MediaMetadataCompat prepareMediaMetadata(final StreamData streamData, Bitmap image) {
        // Treats getDuration as seconds and converts it to the milliseconds that
        // METADATA_KEY_DURATION holds, so a duration of 180 becomes 180000.
        final long duration = streamData.getDuration() * 1000L;
        // The id is turned into a string, hashed, and the hash printed. An id of "abc" gives the
        // media id "96354", and distinct ids can share a hash.
        final String mediaId = String.valueOf(String.valueOf(streamData.getId()).hashCode());
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, image)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, image)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, streamData.getDescription())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, streamData.getImageURL())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, streamData.getTitle());
        // A zero or negative duration leaves the key unset instead of storing a non-positive
        // length.
        if (duration > 0) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        }
        return builder.build();
    }

    public static MediaMetadataCompat updateMetaData(MediaMetadataCompat mMediaMetadata, Bitmap image) {
        MediaDescriptionCompat description = mMediaMetadata.getDescription();
        // Returns null instead of metadata when the source yields no description.
        if (description != null) {
            // getLong returns 0 for a key that was never set, and the check below skips 0, so a
            // missing duration stays missing.
            long duration = mMediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder()
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, image)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, image)
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, toStringOrNull(description.getSubtitle()))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, toStringOrNull(description.getIconUri()))
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, toStringOrNull(description.getTitle()));
            if (duration > 0) {
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
            }
            return metadataBuilder.build();
        } else {
            return null;
        }
    }

    /**
     * Prepare Custom {@link MediaMetadataCompat} from episode details
     */
    public static MediaMetadataCompat prepareMediaMetadata(String episodeName, String podcastName,
                                                           String timeStamp, String duration,
                                                           String episodeUrl, String imageUrl, Bitmap image) {
        // episodeUrl must be non-null, because hashCode is called on it directly.
        String mediaId = String.valueOf(episodeUrl.hashCode());
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, podcastName)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, timeStamp)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 324)
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE, duration)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, image)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, imageUrl)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episodeName)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 2)
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 5)
                .build();
    }

    /**
     * Converts the CharSequence and Uri fields of the description into the String that putString
     * takes, and passes null through unchanged.
     */
    private static String toStringOrNull(Object value) {
        return value == null ? null : value.toString();
    }
}
