package app.support2;

/**
 * A copy of Glide's GlideBuilder.LogRequestOrigins experiment flag. Glide's marker interface
 * (GlideExperiments.Experiment) is package-private, so this copy implements nothing; the flag is
 * set on Glide itself through GlideBuilder.setLogRequestOrigins.
 */
public class DefaultRequestListener {
}
