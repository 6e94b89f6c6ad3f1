package app.svg.render;

/** Marks elements that hold definitions and are never drawn themselves. */
public interface SvgNotRendered
{
}
