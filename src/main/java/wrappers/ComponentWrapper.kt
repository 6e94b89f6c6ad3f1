/*
 * Holds one DataComponent and exposes it unchanged as component.
 */
package wrappers

import app.dispatch.DataComponent

class ComponentWrapper(val component: DataComponent)
