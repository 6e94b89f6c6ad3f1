package app.svg.render;

/** The style sheet attached to an element. */
public class SvgStyle
{
}
