package app.svg.render;

/** An element that a container can hold. */
public interface SvgChild
{
}
