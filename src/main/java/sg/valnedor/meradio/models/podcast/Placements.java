package sg.valnedor.meradio.models.podcast;

/**
 * Field type of EntryDataModel; no member is read.
 */
public class Placements {
}
