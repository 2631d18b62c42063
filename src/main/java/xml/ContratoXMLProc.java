package xml;

import java.util.Vector;

import logic.Contrato;
import logic.Execucaoservico;
import logic.Servicocontrato;

/**
 * O elemento root de um arquivo XML de contratos: uma lista de contratos, uma dos seus serviços e
 * uma das execuções desses serviços.
 */
public class ContratoXMLProc
{
	public Vector	contratos;
	public Vector	servicoscontrato;
	public Vector	execucoesservico;

	/**
	* Valida as chaves de cada registro e só então insere no banco: contratos, serviços dos
	* contratos e execuções, nesta ordem. Uma lista ausente do arquivo conta como vazia.
	*/
	public void enviarAoBD() throws Exception
	{
		if (contratos == null) contratos = new Vector();
		if (servicoscontrato == null) servicoscontrato = new Vector();
		if (execucoesservico == null) execucoesservico = new Vector();
		// All three lists are validated before any insert. A service without a code fails the file
		// even when the contracts before it are valid.
		for (Object objeto : contratos) {
			Contrato contrato = (Contrato) objeto;
			BeneficiarioXMLProc.exigir(contrato.numero, contrato.cpfbeneficiario);
		}
		for (Object objeto : servicoscontrato) {
			Servicocontrato servico = (Servicocontrato) objeto;
			BeneficiarioXMLProc.exigir(servico.numerocontrato, servico.cpfbeneficiario, servico.codigoservico);
		}
		for (Object objeto : execucoesservico) {
			Execucaoservico execucao = (Execucaoservico) objeto;
			// An execution needs the full contract service key plus its own number.
			BeneficiarioXMLProc.exigir(execucao.numerocontrato, execucao.cpfbeneficiario, execucao.codigoservico,
					execucao.numeroexecucao);
		}
		// Services name a contract and executions name a contract service, so each list is written
		// after the one it refers to.
		for (Object contrato : contratos)
			((Contrato) contrato).enviarAoBD();
		for (Object servico : servicoscontrato)
			((Servicocontrato) servico).enviarAoBD();
		for (Object execucao : execucoesservico)
			((Execucaoservico) execucao).enviarAoBD();
	}
}
