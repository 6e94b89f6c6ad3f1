package app.svg.render;

/** A fill or stroke value: a colour, or an inherited one. */
public abstract class SvgPaint
{
}
