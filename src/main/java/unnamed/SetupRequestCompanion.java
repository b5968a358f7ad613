package unnamed;

/** The companion object of SetupRequest. */
public final class SetupRequestCompanion {
}
