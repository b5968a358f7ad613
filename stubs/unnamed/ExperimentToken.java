// Stand-in for the outside experiment token that ExperimentTokenData carries.
package unnamed;

public final class ExperimentToken {
}
