package templates

/** A store of templates; errors go to [errorHandler]. */
class TemplateStore(val errorHandler: Any)
